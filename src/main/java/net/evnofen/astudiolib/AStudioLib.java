/*
 * Common-side Fabric entry point; at mod load it only logs one startup message.
 */
package net.evnofen.astudiolib;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AStudioLib implements ModInitializer {

    public static final String MOD_ID = "astudiolib";
    /**
     * Logger named after MOD_ID, public so other classes can use it.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("AStudioLib initialized.");
    }
}
