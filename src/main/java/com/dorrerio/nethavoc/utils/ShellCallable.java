/*
 * Wraps one shell command call so that it can run on an executor: the constructor keeps eight
 * values and call() passes them in the same order to
 * CmdExec.getResultByCommandExtendedVersionNetHavoc, returning whatever vector that method gives
 * back.
 */
package com.dorrerio.nethavoc.utils;

import java.util.Vector;
import java.util.concurrent.Callable;

import pac1.Bean.CmdExec;

/**
 * Runs a shell command on a worker thread (see NethavocUtil.runCommandThread) and answers its
 * output lines.
 */
public class ShellCallable implements Callable<Vector<String>> {

  /**
   * Set only by the constructor and read only by call(), so an instance always runs the command it
   * was built with.
   */
  private Vector<String> out;
  private String shell;
  private String args;
  private int mode;
  private String user;
  private String group;
  private String module;
  private String exitKeyword;

  public ShellCallable(Vector<String> out, String shell, String args, int mode, String user, String group, String module, String exitKeyword) {
    this.out = out;
    this.shell = shell;
    this.args = args;
    this.mode = mode;
    this.user = user;
    this.group = group;
    this.module = module;
    this.exitKeyword = exitKeyword;
  }

  @Override
  public Vector<String> call() {
    // Builds a new CmdExec on each call, so calling the same instance twice runs the command
    // twice.
    return new CmdExec().getResultByCommandExtendedVersionNetHavoc(out, shell, args, mode, user, group, module, exitKeyword);
  }
}
