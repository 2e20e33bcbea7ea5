package com.zalratec.demo_x;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import standin.reader.ReaderStandIn;

/**
 * A JUnit rule: before each test it writes the given tag lines to a tag file in a temp folder and
 * starts a reader stand-in on a free loopback port with it; after the test it stops the reader.
 * {@code @Rule public ReaderTestSupport reader = new ReaderTestSupport("6C EPC=E200... ANT=1");}
 */
public class ReaderTestSupport extends ExternalResource {
    private final String[] tagLines;
    private ReaderStandIn reader;
    private Path folder;

    public ReaderTestSupport(String... tagLines) {
        this.tagLines = tagLines;
    }

    @Override
    protected void before() throws IOException {
        folder = Files.createTempDirectory("reader");
        Path tagFile = folder.resolve("tags.txt");
        Files.write(tagFile, Arrays.asList(tagLines), StandardCharsets.UTF_8);
        reader = ReaderStandIn.load(tagFile).start(0);
    }

    @Override
    protected void after() {
        reader.stop();
        try {
            Files.deleteIfExists(folder.resolve("tags.txt"));
            Files.deleteIfExists(folder);
        } catch (IOException ignored) {
            // A temp folder left behind does no harm.
        }
    }

    public ReaderStandIn reader() {
        return reader;
    }

    /** The TCP link string of the reader, for GClient.openTcp and the connect form. */
    public String link() {
        return "127.0.0.1:" + reader.getPort();
    }
}
