/*
 * Integration tests start TimeTableDemoGwtApp on a random port and fetch its resources through an
 * injected TestRestTemplate. Every request goes through one helper, which asserts the exact
 * content type including its charset, so each test also checks the media type. The tests then
 * check body text, cache headers, or an empty body for a missing file or a folder.
 */
package ru.calmebex.timetabledemo.server.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

import ru.calmebex.timetabledemo.TimeTableDemoGwtApp;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = TimeTableDemoGwtApp.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class SpringBootIndexControllerTest {

    /**
     * Spring injects this template already bound to the random port, so get can pass bare paths.
     */
    @Autowired
    private TestRestTemplate rest;

    private ResponseEntity<String> get(String path, String contentType) {
        ResponseEntity<String> response = rest.getForEntity(path, String.class);
        // Parsing the expected string into a MediaType compares type, subtype and parameters
        // rather than raw text, so a charset named here must also be present in the response.
        assertEquals(MediaType.parseMediaType(contentType), response.getHeaders().getContentType());
        return response;
    }

    @Test
    public void rootServesTheHostPage() {
        assertTrue(get("/", "text/html; charset=UTF-8").getBody().contains("app/app.nocache.js"));
    }

    @Test
    public void faviconIsAnIcon() {
        get("/favicon.ico", "image/x-icon");
    }

    @Test
    public void appServesTheCompiledModuleUncached() {
        HttpHeaders headers = get("/app/app.nocache.js", "application/javascript; charset=UTF-8").getHeaders();
        // An Expires time in the past, together with the two no-cache headers, keeps caches from
        // holding the nocache script as fresh.
        assertTrue(headers.getExpires() < System.currentTimeMillis());
        assertEquals("no-cache", headers.getPragma());
        assertEquals("no-cache, no-store, must-revalidate", headers.getCacheControl());
    }

    @Test
    public void appGivesAnEmptyBodyForAMissingFileOrAFolder() {
        // Only type and body are checked: a missing file under /app keeps the JavaScript type, the
        // folder gets HTML, and both bodies are empty, which getBody reports as null.
        assertNull(get("/app/missing.cache.js", "application/javascript; charset=UTF-8").getBody());
        assertNull(get("/app/", "text/html; charset=UTF-8").getBody());
    }

    @Test
    public void cssIsAStylesheet() {
        // Finding a selector from the stylesheet shows that the real file is served, not just the
        // right type.
        assertTrue(get("/css/timetable.css", "text/css; charset=UTF-8").getBody().contains(".timeTableLegend"));
    }

    @Test
    public void imagesArePng() {
        get("/images/dot.png", "image/png");
    }
}
