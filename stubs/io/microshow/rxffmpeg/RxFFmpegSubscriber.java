// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), not the real library: a subscriber to
// RxFFmpegInvoke.runCommandRxJava that turns the stream into onProgress / onFinish / onCancel /
// onError(String).
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {
    private volatile boolean cancelled;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress item) {
        if (item == null) {
            return;
        }
        if (item.state == RxFFmpegProgress.STATE_PROGRESS) {
            onProgress(item.progress, item.progressTime);
        } else if (item.state == RxFFmpegProgress.STATE_CANCEL) {
            cancelled = true;
            onCancel();
        }
    }

    @Override
    public void onError(Throwable t) {
        String message = t.getMessage();
        onError(message != null ? message : t.toString());
    }

    @Override
    public void onComplete() {
        if (!cancelled) {
            onFinish();
        }
    }
}
