/*
 * Stand-in for EpMedia (VideoHandle), which the registry does not serve; only the members the app calls.
 * Hands the edit on to the system's ffmpeg on a background thread and reads its progress from ffmpeg's output.
 */
package VideoHandle;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** The audio format an extracted track is written in, with its ffmpeg encoder. */
    public enum Format {
        MP3("libmp3lame");

        private final String codec;

        Format(String codec) {
            this.codec = codec;
        }
    }

    /** Writes the audio track of the video at inPath to outPath in the given format. */
    public static void demuxer(String inPath, String outPath, Format format, OnEditorListener listener) {
        new Thread(() -> {
            if (run(listener, "ffmpeg", "-nostdin", "-y", "-i", inPath, "-vn", "-acodec", format.codec, outPath)
                    && new File(outPath).length() > 0) {
                listener.onProgress(1f);
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }, "EpEditor-demuxer").start();
    }

    /** Runs ffmpeg, reporting the share of the input's duration it has done; true when it ends well. */
    private static boolean run(OnEditorListener listener, String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            double duration = 0;
            // ffmpeg ends its progress lines with \r, other lines with \n
            try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = reader.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    Matcher d = DURATION.matcher(line);
                    Matcher t = TIME.matcher(line);
                    if (duration == 0 && d.find()) {
                        duration = seconds(d);
                    } else if (duration > 0 && t.find()) {
                        listener.onProgress((float) Math.min(1, seconds(t) / duration));
                    }
                    line.setLength(0);
                }
            }
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
