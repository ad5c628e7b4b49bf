/*
 * Starts the application, either from main or as a servlet deployed in an external container
 * through SpringBootServletInitializer, and scans ru.calmebex.timetabledemo for components.
 * Auto-configuration for Liquibase, the JDBC DataSource and its transaction manager is excluded,
 * so startup needs no database settings. The Jetty container factory bean makes Jetty the embedded
 * server.
 */
package ru.calmebex.timetabledemo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.liquibase.LiquibaseAutoConfiguration;
import org.springframework.boot.context.embedded.jetty.JettyEmbeddedServletContainerFactory;
import org.springframework.boot.system.ApplicationPidFileWriter;
import org.springframework.boot.web.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Базовый класс для запуска application.
 *
 */
@SpringBootApplication
@Configuration
@ComponentScan("ru.calmebex.timetabledemo")
@EnableAutoConfiguration(exclude = {LiquibaseAutoConfiguration.class, DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class})
public class TimeTableDemoGwtApp extends SpringBootServletInitializer {

    public static void main(String[] args) {
        SpringApplication app = new SpringApplication(TimeTableDemoGwtApp.class);
        // The listener writes the process id to timetabledemo-ui.pid, resolved against the working
        // directory, once the application starts.
        app.addListeners(new ApplicationPidFileWriter("timetabledemo-ui.pid"));
        app.run(args);
    }
    
    @Bean
    public JettyEmbeddedServletContainerFactory jettyEmbeddedServletContainerFactory() {
        return new JettyEmbeddedServletContainerFactory();
    }
}
