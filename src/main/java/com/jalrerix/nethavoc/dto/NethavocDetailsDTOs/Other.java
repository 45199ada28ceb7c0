package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

import java.util.LinkedHashMap;

/**
 * Further havoc settings, kept as the keys and values the client sends.
 */
public class Other extends LinkedHashMap<String, Object> {
}
