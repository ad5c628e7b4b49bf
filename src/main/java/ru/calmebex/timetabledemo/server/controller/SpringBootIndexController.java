/*
 * Serves the web front end's static files from the classpath folder static: the root page, the
 * favicon, compiled application files under /app, stylesheets under /css and images under /images.
 * Each handler checks that the resource exists, sets a content type and copies the bytes to the
 * response with IOUtils.copy. The copied count is used as the content length. Files whose names
 * contain ".nocache." also get headers that forbid caching. A second, private lookup reads the
 * same /app paths from the working directory instead of the classpath.
 */
package ru.calmebex.timetabledemo.server.controller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class SpringBootIndexController {
    
    @Autowired
    private ResourceLoader resourceLoader;
    
    @RequestMapping("/")
    public void serveRoot(HttpServletResponse response) throws IOException {
        // When index.html is absent nothing is written, and the handler still returns normally.
        if (resourceLoader.getResource("classpath:/static/index.html").exists()) {
            try (InputStream is = resourceLoader.getResource("classpath:/static/index.html").getInputStream()) {
                response.setContentType("text/html; charset=UTF-8");
                OutputStream os = response.getOutputStream();
                // IOUtils.copy returns the number of bytes copied, or -1 when that count exceeds
                // Integer.MAX_VALUE.
                int length = IOUtils.copy(is, os);
                response.setContentLength(length);
            }
        }
    }   
    
    @RequestMapping("/favicon.ico")
    public void serveFavicon(HttpServletResponse response) throws IOException {
        if (resourceLoader.getResource("classpath:/static/favicon.ico").exists()) {
            try (InputStream is = resourceLoader.getResource("classpath:/static/favicon.ico").getInputStream()) {
                response.setContentType("image/x-icon");
                OutputStream os = response.getOutputStream();
                int length = IOUtils.copy(is, os);
                response.setContentLength(length);
            }
        }
    }
    
    
    /**
     * Looks up the request path in the file system below the working directory. Returns the number
     * of bytes written, or 0 when the path ends in a slash or no file exists.
     */
    private int serveAppForDebug(HttpServletResponse response, HttpServletRequest request) throws IOException {
        // Gives the working directory as a URI path ending in a slash, for example /opt/demo/.
        String baseFSPath = Paths.get(".").toUri().normalize().getPath();
        // Dropping the leading slash lets the URI be appended to that directory: /app/x.js becomes
        // app/x.js, which gives /opt/demo/app/x.js.
        String path = request.getRequestURI().replaceFirst("/", "");
        if (path.substring(path.length() - 1).equals("/")) {
            return 0;
        } else {
            File file = new File(baseFSPath + path);
            if (file.exists()) {
                // Names containing .nocache., such as a GWT x.nocache.js loader, get headers
                // telling browsers and proxies not to keep a copy.
                if (path.contains(".nocache.")) {
                    Date now = new Date();
                    response.setDateHeader("Date", now.getTime());
                    // Expires is set one day (86,400,000 ms) before now, so any cache treats its
                    // copy as already stale.
                    response.setDateHeader("Expires", now.getTime() - 86400000L);
                    response.setHeader("Pragma", "no-cache");
                    response.setHeader("Cache-control", "no-cache, no-store, must-revalidate");
                }
                try (InputStream is = new FileInputStream(file)) {
                    OutputStream os = response.getOutputStream();
                    return IOUtils.copy(is, os);
                }
            } else {
                return 0;
            }
        }
    }
    
    
    /**
     * Follows the same contract as the file-system lookup, but resolves the full request URI under
     * classpath:/static, so /app/x.js becomes classpath:/static/app/x.js.
     */
    private int serveAppForBuild(HttpServletResponse response, HttpServletRequest request) throws IOException {
        String path = request.getRequestURI();
        if (path.substring(path.length() - 1).equals("/")) {
            return 0;
        } else {
            if (resourceLoader.getResource("classpath:/static" + path).exists()) {
                if (path.contains(".nocache.")) {
                    Date now = new Date();
                    response.setDateHeader("Date", now.getTime());
                    response.setDateHeader("Expires", now.getTime() - 86400000L);
                    response.setHeader("Pragma", "no-cache");
                    response.setHeader("Cache-control", "no-cache, no-store, must-revalidate");
                }
                try (InputStream is = resourceLoader.getResource("classpath:/static" + path).getInputStream()) {
                    OutputStream os = response.getOutputStream();
                    return IOUtils.copy(is, os);
                }
            } else {
                return 0;
            }
        }
    }
    
    
    /**
     * The single * in Spring's path pattern matches one segment, so only files directly under /app
     * reach this handler.
     */
    @RequestMapping("/app/*")
    public void serveApp(HttpServletResponse response, HttpServletRequest request) throws IOException {
        // The type is chosen from the extension before the lookup: .js is sent as JavaScript and
        // anything else as HTML.
        if (request.getRequestURI().endsWith(".js")) {
            response.setContentType("application/javascript; charset=UTF-8");
        } else {
            response.setContentType("text/html; charset=UTF-8");
        }
        
        int length = serveAppForBuild(response, request);
        
        // A positive count means bytes were written. A count of 0 (missing file or a path ending
        // in a slash) or -1 (oversized copy) leaves the length unset.
        if (length > 0) {
            response.setContentLength(length);
        }
    }
    
    /**
     * Stylesheets are served the same way from classpath:/static/css. A trailing slash or a
     * missing file writes nothing.
     */
    @RequestMapping("/css/*")
    public void serveCss(HttpServletResponse response, HttpServletRequest request) throws IOException {
        String path = request.getRequestURI();
        if (path.substring(path.length() - 1).equals("/")) {
            return;
        } else {
            if (resourceLoader.getResource("classpath:/static" + path).exists()) {
                try (InputStream is = resourceLoader.getResource("classpath:/static" + path).getInputStream()) {
                    response.setContentType("text/css; charset=UTF-8");
                    OutputStream os = response.getOutputStream();
                    int length = IOUtils.copy(is, os);
                    response.setContentLength(length);
                }
            }
        }
    }
    
    @RequestMapping("/images/*")
    public void serveImages(HttpServletResponse response, HttpServletRequest request) throws IOException {
        String path = request.getRequestURI();
        if (path.substring(path.length() - 1).equals("/")) {
            return;
        } else {
            if (resourceLoader.getResource("classpath:/static" + path).exists()) {
                try (InputStream is = resourceLoader.getResource("classpath:/static" + path).getInputStream()) {
                    // Every file here is labelled image/png, whatever its extension.
                    response.setContentType("image/png");
                    OutputStream os = response.getOutputStream();
                    int length = IOUtils.copy(is, os);
                    response.setContentLength(length);
                }
            }
        }
    }
    
}
