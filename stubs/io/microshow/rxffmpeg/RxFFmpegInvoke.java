// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), not the real library (its native engine is not
// loadable here): runs the same command lines with Debian's ffmpeg program (/usr/bin/ffmpeg) in a
// child process on an RxJava io thread, and reads progress from ffmpeg's stderr.
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration:\\s*(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private final Set<Run> running = ConcurrentHashMap.newKeySet();

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs command (argument array, "ffmpeg" first or not) when subscribed. Emits STATE_PROGRESS
     * items while it runs; on exit code 0 a last STATE_PROGRESS of 100 (if not reached), a
     * STATE_FINISH item and completion; after exit() a
     * STATE_CANCEL item and completion; otherwise onError with ffmpeg's last message. Cancelling
     * the subscription kills the process.
     */
    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> run(command, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    /** Stops every running command (kills its ffmpeg process); each reports cancel. */
    public void exit() {
        for (Run run : running) {
            run.cancel();
        }
    }

    /** The program path: /usr/bin/ffmpeg when present, else "ffmpeg" from PATH. */
    static String program() {
        return new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg";
    }

    /**
     * The process command line: leading "ffmpeg" / "-y" tokens are folded into one program name
     * (keeping -y if given), -nostdin is added so ffmpeg never waits for a keyboard.
     */
    static List<String> processCommand(String[] command) {
        int i = 0;
        boolean overwrite = false;
        while (i < command.length && command[i] != null
                && (command[i].equals("ffmpeg") || command[i].endsWith("/ffmpeg") || command[i].equals("-y"))) {
            if (command[i].equals("-y")) {
                overwrite = true;
            }
            i++;
        }
        List<String> out = new ArrayList<>();
        out.add(program());
        out.add("-nostdin");
        if (overwrite) {
            out.add("-y");
        }
        for (; i < command.length; i++) {
            out.add(command[i] == null ? "" : command[i]);
        }
        return out;
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) {
        if (command == null || command.length == 0) {
            emitter.tryOnError(new IllegalArgumentException("empty ffmpeg command"));
            return;
        }
        List<String> cmd = processCommand(command);
        if (cmd.size() <= 2) {
            emitter.tryOnError(new IllegalArgumentException("ffmpeg command has no arguments"));
            return;
        }
        Run run = new Run();
        running.add(run);
        emitter.setCancellable(run::kill);
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd);
            pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
            Process process;
            synchronized (run) {
                if (run.cancelled) {
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, 0));
                    emitter.onComplete();
                    return;
                }
                process = pb.start();
                run.process = process;
            }
            Stderr err = readStderr(process.getErrorStream(), emitter);
            int code = process.waitFor();
            if (run.cancelled) {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, 0));
                emitter.onComplete();
            } else if (code == 0) {
                long endMs = err.durationMs > 0 ? Math.max(err.durationMs, err.timeMs) : err.timeMs;
                if (err.percent < 100 && !emitter.isCancelled()) {
                    // ffmpeg's last stats line often stops short of the end; the job did finish.
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_PROGRESS, 100, endMs));
                }
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, endMs));
                emitter.onComplete();
            } else {
                String msg = (err.lastMessage == null || err.lastMessage.isEmpty() ? "ffmpeg failed" : err.lastMessage)
                        + " (exit code " + code + ")";
                emitter.tryOnError(new RuntimeException(msg));
            }
        } catch (IOException e) {
            if (run.cancelled) {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, 0));
                emitter.onComplete();
            } else {
                emitter.tryOnError(e);
            }
        } catch (InterruptedException e) {
            run.kill();
            Thread.currentThread().interrupt();
            emitter.tryOnError(e);
        } finally {
            running.remove(run);
        }
    }

    /** What was read from ffmpeg's stderr. */
    private static final class Stderr {
        long durationMs = -1;
        long timeMs;
        int percent;
        /** The last line that is not a progress line (ffmpeg's error, if it failed). */
        String lastMessage;
    }

    /** Reads stderr to its end, emitting a STATE_PROGRESS item for each stats line. */
    private static Stderr readStderr(InputStream in, FlowableEmitter<RxFFmpegProgress> emitter) throws IOException {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        Stderr err = new Stderr();
        int c;
        while (true) {
            c = reader.read();
            if (c == -1 || c == '\r' || c == '\n') {
                String text = line.toString().trim();
                line.setLength(0);
                if (!text.isEmpty()) {
                    if (err.durationMs < 0) {
                        Matcher d = DURATION.matcher(text);
                        if (d.find()) {
                            err.durationMs = toMillis(d.group(1), d.group(2), d.group(3));
                        }
                    }
                    Matcher t = TIME.matcher(text);
                    if (t.find()) {
                        err.timeMs = "-".equals(t.group(1)) ? 0 : toMillis(t.group(2), t.group(3), t.group(4));
                        if (err.durationMs > 0) {
                            err.percent = (int) Math.min(100, Math.max(0, err.timeMs * 100 / err.durationMs));
                        }
                        if (!emitter.isCancelled()) {
                            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_PROGRESS, err.percent, err.timeMs));
                        }
                    } else {
                        err.lastMessage = text;
                    }
                }
                if (c == -1) {
                    break;
                }
            } else {
                line.append((char) c);
            }
        }
        return err;
    }

    private static long toMillis(String h, String m, String s) {
        return Long.parseLong(h) * 3600_000L + Long.parseLong(m) * 60_000L + Math.round(Double.parseDouble(s) * 1000.0);
    }

    private static final class Run {
        volatile boolean cancelled;
        Process process;

        synchronized void cancel() {
            cancelled = true;
            kill();
        }

        synchronized void kill() {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
