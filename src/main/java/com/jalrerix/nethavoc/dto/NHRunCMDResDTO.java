/*
 * Pairs an exit flag with the command's output lines. The flag is false until set.
 */
package com.jalrerix.nethavoc.dto;

import java.util.Vector;

/**
 * Result of a command run: whether it exited with 0, and its output lines.
 */
public class NHRunCMDResDTO {

    private boolean status;
    /**
     * A raw Vector that stays null until setOutput is called.
     */
    private Vector output;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Vector getOutput() {
        return output;
    }

    public void setOutput(Vector output) {
        this.output = output;
    }
}
