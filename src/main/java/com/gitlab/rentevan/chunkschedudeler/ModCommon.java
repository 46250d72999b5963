/*
 * Shared constants, a logger named by MOD_NAME, and a static serverConfig that stays null until
 * assigned yet is read by ChunkPreviewRenderer.register.
 */
package com.gitlab.rentevan.chunkschedudeler;

import com.gitlab.rentevan.chunkschedudeler.config.IServerConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModCommon {
    public static final String MOD_ID = "chunkschedudeler";
    public static final String MOD_NAME = "Chunk Schedudeler";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
    public static IServerConfig serverConfig;
}
