package com.dorrerio.nethavoc.utils;

/**
 * Havoc table answer (no members are used yet).
 */
public class HavocDetailsJson {
}
