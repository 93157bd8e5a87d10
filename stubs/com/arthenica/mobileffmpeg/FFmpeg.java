// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg, an Android library no registry serves):
// each run is Debian's ffmpeg program, started with the callers' arguments.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs ffmpeg off the calling thread. Its progress output (-progress) becomes Statistics for the callback
 * set through Config; its exit code goes to the ExecuteCallback, 255 (Config.RETURN_CODE_CANCEL) when the
 * run was cancelled.
 */
public class FFmpeg {
    private static final AtomicLong lastExecutionId = new AtomicLong(3000);
    private static final Map<Long, Process> processes = new ConcurrentHashMap<>();
    private static final Set<Long> cancelled = ConcurrentHashMap.newKeySet();

    /**
     * @param command the arguments in one string, split at spaces outside single or double quotes
     */
    public static long executeAsync(String command, ExecuteCallback callback) {
        return executeAsync(parseArguments(command), callback);
    }

    /**
     * @return the run's id, which its Statistics carry and which cancel(long) takes
     */
    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        final long executionId = lastExecutionId.incrementAndGet();
        new Thread(() -> callback.apply(executionId, run(executionId, arguments)), "ffmpeg-" + executionId).start();
        return executionId;
    }

    /** Ends every run that is going on. */
    public static void cancel() {
        for (Long executionId : processes.keySet()) {
            cancel(executionId);
        }
    }

    /** Ends the run with this id; one that has not started yet does not start. */
    public static void cancel(long executionId) {
        synchronized (processes) {
            cancelled.add(executionId);
            Process process = processes.get(executionId);
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static int run(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin", "-loglevel", "error",
                "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process;
            synchronized (processes) {
                if (cancelled.contains(executionId)) {
                    return Config.RETURN_CODE_CANCEL;
                }
                process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
                processes.put(executionId, process);
            }
            try (BufferedReader progress = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = progress.readLine()) != null) {
                    StatisticsCallback callback = Config.statisticsCallback;
                    if (callback != null && line.matches("out_time_us=\\d+")) {
                        callback.apply(new Statistics(executionId, (int) (Long.parseLong(line.substring(12)) / 1000)));
                    }
                }
            }
            int exitCode = process.waitFor();
            return cancelled.contains(executionId) ? Config.RETURN_CODE_CANCEL : exitCode;
        } catch (IOException e) {
            if (cancelled.contains(executionId)) {
                return Config.RETURN_CODE_CANCEL;
            }
            e.printStackTrace();
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Config.RETURN_CODE_CANCEL;
        } finally {
            Process process = processes.remove(executionId);
            if (process != null) {
                process.destroy();
            }
            cancelled.remove(executionId);
        }
    }

    /** Splits a command at spaces, keeping text in single or double quotes together (without the quotes). */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
