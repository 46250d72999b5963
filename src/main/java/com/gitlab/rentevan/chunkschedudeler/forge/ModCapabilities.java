/*
 * Declares an empty class that holds no members or registrations.
 */
package com.gitlab.rentevan.chunkschedudeler.forge;

public class ModCapabilities {
}
