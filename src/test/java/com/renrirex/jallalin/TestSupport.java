package com.renrirex.jallalin;

import static org.junit.Assert.assertThrows;

import com.renrirex.jallalin.exception.JallaLinException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.function.ThrowingRunnable;

/** Shared by the tests: the stand-ins' seed file and the code of a refusal. */
final class TestSupport {

    private TestSupport() {
    }

    /** Writes the lines as this JVM's seed file; call before the first SDK call. */
    static void seed(String... lines) throws IOException {
        File seed = File.createTempFile("seed", ".txt");
        seed.deleteOnExit();
        Files.write(seed.toPath(), Arrays.asList(lines));
        System.setProperty("standin.seed", seed.getPath());
    }

    /** The error code of the JallaLinException thrown, 0 when it carries none. */
    static int code(ThrowingRunnable call) {
        JallaLinException e = assertThrows(JallaLinException.class, call);
        return e.getErrorCode() == null ? 0 : e.getErrorCode().getErrorNum();
    }
}
