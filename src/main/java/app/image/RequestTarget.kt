/*
 * Ties an image target to a request handle and exposes only the target as a property.
 */
package app.image

import app.target.ImageTarget
import java.util.UUID

public class RequestTarget(
    requestId: UUID,
    public val target: ImageTarget<*>
) : RequestHandle
