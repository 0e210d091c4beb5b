// Stand-in for the Zego audio/video kit (com.zego.zegoavkit2), which is not served here.
package com.zego.zegoavkit2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A media player with no audio output: it "plays" a local file on the clock. The duration comes
 * from the file: a WAV file's header (data size / byte rate), any other file's length taken at
 * 128 kbit/s (16 000 bytes a second, a common MP3 rate). start reports load, start and audio
 * begin; every second onProcessInterval reports the position; at the end onPlayEnd (or, with
 * repeat, playback starts again from 0). pause, resume, seekTo and stop report their events.
 * Callbacks are delivered on the main thread with player index 0.
 */
public class ZegoMediaPlayer {

    /** init type: a player heard only locally. */
    public static final int PlayerTypePlayer = 0;
    /** init type: a player mixed into the published stream. */
    public static final int PlayerTypeAux = 1;
    /** onPlayError code: the file cannot be opened (the stand-in's choice). */
    public static final int ERROR_FILE = -1;

    private static final int PLAYER_INDEX = 0;
    private static final long PROCESS_INTERVAL_MS = 1000;
    private static final long FALLBACK_BYTES_PER_SECOND = 16000;

    private int playerType = PlayerTypePlayer;
    private volatile IZegoMediaPlayerWithIndexCallback callback;
    private int volume = 100;

    private String path;
    private boolean repeat;
    private boolean playing;
    private boolean paused;
    private long durationMs;
    /** Position at the last start, resume or seek. */
    private long basePositionMs;
    /** Clock time of the last start, resume or seek. */
    private long baseClockMs;
    private Handler handler;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    public void init(int type) {
        playerType = type;
    }

    /** Stops playback without reporting it and forgets the file. */
    public synchronized void uninit() {
        cancelTicks();
        playing = false;
        paused = false;
        path = null;
        durationMs = 0;
        basePositionMs = 0;
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    public synchronized void start(String path, boolean repeat) {
        cancelTicks();
        playing = false;
        paused = false;
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            this.path = null;
            durationMs = 0;
            basePositionMs = 0;
            post(new Event() {
                @Override
                public void fire(IZegoMediaPlayerWithIndexCallback cb) {
                    cb.onPlayError(ERROR_FILE, PLAYER_INDEX);
                }
            });
            return;
        }
        this.path = path;
        this.repeat = repeat;
        durationMs = durationOf(file);
        basePositionMs = 0;
        baseClockMs = SystemClock.uptimeMillis();
        playing = true;
        post(new Event() {
            @Override
            public void fire(IZegoMediaPlayerWithIndexCallback cb) {
                cb.onLoadComplete(PLAYER_INDEX);
                cb.onPlayStart(PLAYER_INDEX);
                cb.onAudioBegin(PLAYER_INDEX);
            }
        });
        scheduleTick();
    }

    public synchronized void pause() {
        if (!playing || paused) {
            return;
        }
        basePositionMs = position();
        paused = true;
        cancelTicks();
        post(new Event() {
            @Override
            public void fire(IZegoMediaPlayerWithIndexCallback cb) {
                cb.onPlayPause(PLAYER_INDEX);
            }
        });
    }

    public synchronized void resume() {
        if (!playing || !paused) {
            return;
        }
        paused = false;
        baseClockMs = SystemClock.uptimeMillis();
        post(new Event() {
            @Override
            public void fire(IZegoMediaPlayerWithIndexCallback cb) {
                cb.onPlayResume(PLAYER_INDEX);
            }
        });
        scheduleTick();
    }

    public synchronized void stop() {
        if (!playing) {
            return;
        }
        basePositionMs = position();
        playing = false;
        paused = false;
        cancelTicks();
        post(new Event() {
            @Override
            public void fire(IZegoMediaPlayerWithIndexCallback cb) {
                cb.onPlayStop(PLAYER_INDEX);
            }
        });
    }

    /** Moves the position within the file (clamped to 0..duration) while a file is playing. */
    public synchronized void seekTo(long positionMs) {
        if (!playing) {
            return;
        }
        final long target = Math.max(0, Math.min(positionMs, durationMs));
        basePositionMs = target;
        baseClockMs = SystemClock.uptimeMillis();
        post(new Event() {
            @Override
            public void fire(IZegoMediaPlayerWithIndexCallback cb) {
                cb.onSeekComplete(0, target, PLAYER_INDEX);
            }
        });
    }

    /** 0..100; there is no output, so it is only kept. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    /** The loaded file's duration in milliseconds, 0 when none is loaded. */
    public synchronized long getDuration() {
        return durationMs;
    }

    /** The position in milliseconds. */
    public synchronized long getCurrentDuration() {
        return position();
    }

    private long position() {
        if (!playing || paused) {
            return basePositionMs;
        }
        long pos = basePositionMs + (SystemClock.uptimeMillis() - baseClockMs);
        return Math.min(pos, durationMs);
    }

    private void onTick() {
        final long pos;
        final boolean ended;
        synchronized (this) {
            if (!playing || paused) {
                return;
            }
            pos = position();
            ended = pos >= durationMs;
            if (ended && repeat) {
                basePositionMs = 0;
                baseClockMs = SystemClock.uptimeMillis();
            } else if (ended) {
                basePositionMs = durationMs;
                playing = false;
            }
        }
        IZegoMediaPlayerWithIndexCallback cb = callback;
        if (cb != null) {
            cb.onProcessInterval(pos, PLAYER_INDEX);
            if (ended && !repeat) {
                cb.onReadEOF(PLAYER_INDEX);
                cb.onPlayEnd(PLAYER_INDEX);
            }
        }
        synchronized (this) {
            if (playing && !paused) {
                scheduleTick();
            }
        }
    }

    private void scheduleTick() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(tick);
        long remaining = durationMs - position();
        handler.postDelayed(tick, Math.max(0, Math.min(PROCESS_INTERVAL_MS, remaining)));
    }

    private void cancelTicks() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
    }

    private interface Event {
        void fire(IZegoMediaPlayerWithIndexCallback cb);
    }

    private void post(final Event event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IZegoMediaPlayerWithIndexCallback cb = callback;
                if (cb != null) {
                    event.fire(cb);
                }
            }
        });
    }

    /** WAV: data chunk size * 1000 / byte rate; otherwise the length at 16 000 bytes a second. */
    static long durationOf(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            if (in.length() >= 12 && in.read(head) == 12
                    && "RIFF".equals(new String(head, 0, 4, "US-ASCII"))
                    && "WAVE".equals(new String(head, 8, 4, "US-ASCII"))) {
                long byteRate = 0;
                byte[] chunk = new byte[8];
                while (in.getFilePointer() + 8 <= in.length() && in.read(chunk) == 8) {
                    String id = new String(chunk, 0, 4, "US-ASCII");
                    long size = littleEndian(chunk, 4);
                    long next = in.getFilePointer() + size + (size & 1);
                    if ("fmt ".equals(id) && size >= 12) {
                        byte[] fmt = new byte[12];
                        in.readFully(fmt);
                        byteRate = littleEndian(fmt, 8);
                    } else if ("data".equals(id) && byteRate > 0) {
                        long dataSize = Math.min(size, in.length() - in.getFilePointer());
                        return dataSize * 1000 / byteRate;
                    }
                    in.seek(next);
                }
            }
            return in.length() * 1000 / FALLBACK_BYTES_PER_SECOND;
        } catch (IOException e) {
            return file.length() * 1000 / FALLBACK_BYTES_PER_SECOND;
        }
    }

    private static long littleEndian(byte[] b, int offset) {
        return (b[offset] & 0xffL) | (b[offset + 1] & 0xffL) << 8 | (b[offset + 2] & 0xffL) << 16 | (b[offset + 3] & 0xffL) << 24;
    }
}
