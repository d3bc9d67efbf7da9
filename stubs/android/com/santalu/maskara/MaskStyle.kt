/*
 * Stand-in for maskara's MaskStyle (com.santalu.maskara is not served by any registry): how a
 * mask shows the places still to fill. NORMAL shows the mask only as far as the text typed,
 * PERSISTENT shows the whole mask all the time.
 */
package com.santalu.maskara

enum class MaskStyle { NORMAL, PERSISTENT }
