/*
 * Starts TimeTableDemoGwtApp in two ways and checks each. The first test calls main with a random
 * port and compares the process id file it writes with this JVM's id. The second starts an
 * embedded Jetty server whose context calls the app's onStartup, as a container does for a war. It
 * then fetches the root page over HTTP and looks for the GWT module script.
 */
package ru.calmebex.timetabledemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.junit.Test;
import org.springframework.web.client.RestTemplate;

public class TimeTableDemoGwtAppTest {

    @Test
    public void mainStartsTheServerAndWritesItsProcessId() throws Exception {
        File pidFile = new File("timetabledemo-ui.pid");
        // Deleting the file first means the read below can only see what this run of main wrote.
        pidFile.delete();
        // Port 0 lets the server take any free port, so an occupied port cannot break the test.
        TimeTableDemoGwtApp.main(new String[] {"--server.port=0"});
        // The test relies on the runtime name holding the process id before the @ sign.
        String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        assertEquals(pid, new String(Files.readAllBytes(pidFile.toPath()), StandardCharsets.UTF_8).trim());
    }

    @Test
    public void startsInsideAServletContainerAsAWar() throws Exception {
        // new Server(0) binds a free port, and the actual port is read from the connector after
        // start.
        Server server = new Server(0);
        final ServletContextHandler context = new ServletContextHandler();
        // ServletContextHandler starts beans of this type while starting the context, where it
        // runs servlet container initializers, so doStart runs against a servlet context that is
        // ready.
        class DeploysTheWar extends AbstractLifeCycle implements ServletContextHandler.ServletContainerInitializerCaller {
            @Override
            protected void doStart() throws Exception {
                // As Jetty does for the initializers it finds in a war.
                context.getServletContext().setExtendedListenerTypes(true);
                new TimeTableDemoGwtApp().onStartup(context.getServletContext());
            }
        }
        context.addBean(new DeploysTheWar());
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // The root page must be the host page that loads the module's nocache script.
            assertTrue(new RestTemplate().getForObject("http://localhost:" + port + "/", String.class).contains("app/app.nocache.js"));
        } finally {
            // Stopping in finally releases the port even when the request or the assertion fails.
            server.stop();
        }
    }
}
