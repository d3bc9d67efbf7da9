/*
 * Holds a single SimCardRegistrationRepository as a read-only property and nothing else.
 */
package app.simcard

import simregistration.SimCardRegistrationRepository

class SimCardRegistrationHolder(val simCardRegistrationRepository: SimCardRegistrationRepository)
