/*
 * Boots the whole Spring application on a random port and sends one real HTTP GET to the root
 * path.
 */
package com.melrelia;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

import static org.junit.jupiter.api.Assertions.assertFalse;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApplicationStartTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void startsAndAnswersHttp() {
        ResponseEntity<String> response = restTemplate.getForEntity("/", String.class);
        // Any non-5xx status passes, 404 or 401 included; the test checks only that the server
        // started and handled the request.
        assertFalse(response.getStatusCode().is5xxServerError(), response.getStatusCode().toString());
    }
}
