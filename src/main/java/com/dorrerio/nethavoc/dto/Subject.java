package com.dorrerio.nethavoc.dto;

/**
 * Subject of a havoc (no fields are used).
 */
public class Subject {
}
