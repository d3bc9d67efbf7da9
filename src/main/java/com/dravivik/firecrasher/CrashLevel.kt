/*
 * Three crash levels, declared in order from LEVEL_ONE to LEVEL_THREE.
 */
package com.dravivik.firecrasher

enum class CrashLevel {
    LEVEL_ONE,
    LEVEL_TWO,
    LEVEL_THREE
}
