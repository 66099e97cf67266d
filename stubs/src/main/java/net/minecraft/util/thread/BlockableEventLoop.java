package net.minecraft.util.thread;

/** Stand-in for Minecraft's BlockableEventLoop: its thread is the one that made it. */
public abstract class BlockableEventLoop {
    private final Thread thread = Thread.currentThread();

    public boolean m_18695_() {
        return Thread.currentThread() == thread;
    }
}
