package app.paint

/** The font last set on a text paint (StyledTextPaint keeps one; nothing reads it yet). */
class FontHolder
