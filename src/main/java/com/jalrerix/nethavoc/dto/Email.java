package com.jalrerix.nethavoc.dto;

import java.util.LinkedHashMap;

/**
 * E-mail settings of a scenario, kept as the keys and values the client sends.
 */
public class Email extends LinkedHashMap<String, Object> {
}
