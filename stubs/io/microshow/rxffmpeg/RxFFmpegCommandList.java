// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), not the real library: builds an ffmpeg command
// line. It starts as "ffmpeg -y" (program name, overwrite outputs); append adds arguments in
// order; build gives the argument array for RxFFmpegInvoke.runCommandRxJava.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList() {
        super();
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
