/*
 * Stand-in backend, speech to text for the recognition endpoints: ffmpeg makes the sound 16 kHz mono (levelled,
 * with a little silence around it) and Debian's pocketsphinx (pocketsphinx_continuous, model pocketsphinx-en-us)
 * writes its words.
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class Speech {
    private Speech() {
    }

    /** The words spoken in the bytes of an audio or video file ("" for none). */
    static String recognize(byte[] media) throws IOException, InterruptedException {
        File file = File.createTempFile("speech", ".media", Backend.STORE);
        File wav = new File(file.getPath() + ".wav");
        try {
            Files.write(file.toPath(), media);
            run("ffmpeg", "-loglevel", "error", "-y", "-i", file.getPath(), "-vn", "-af",
                    "adelay=300,apad=pad_dur=0.5,loudnorm", "-ar", "16000", "-ac", "1", wav.getPath());
            return run("pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null")
                    .trim().replaceAll("\\s+", " ");
        } finally {
            file.delete();
            wav.delete();
        }
    }

    /** Runs a program of this machine; answers its standard output, or fails with its exit code. */
    static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(command[0] + " failed: " + process.exitValue());
        }
        return output;
    }
}
