// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), not the real library: one item of a running
// command's stream (see RxFFmpegInvoke).
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    /** A progress report: progress and progressTime are set. */
    public static final int STATE_PROGRESS = 1;
    /** The command ended with exit code 0 (the stream completes right after). */
    public static final int STATE_FINISH = 2;
    /** The command was stopped by RxFFmpegInvoke.exit() (the stream completes right after). */
    public static final int STATE_CANCEL = 3;

    public int state;
    /** Percent done, 0..100 (0 while the input duration is unknown). */
    public int progress;
    /** Position reached in the output, in milliseconds. */
    public long progressTime;

    public RxFFmpegProgress() {
    }

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }

    @Override
    public String toString() {
        return "RxFFmpegProgress(state=" + state + ", progress=" + progress + ", progressTime=" + progressTime + ")";
    }
}
