package com.zenbevio.bo;

/**
 * Kills the whole process with status 0 when run, skipping any remaining lifecycle callbacks.
 */
final class ExitHelper$1 implements Runnable {
    @Override
    public void run() {
        System.exit(0);
    }
}
