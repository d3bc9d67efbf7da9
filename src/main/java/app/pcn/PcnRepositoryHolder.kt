package app.pcn

import repository.PcnRepository

/**
 * Holds a reference to the [PcnRepository], which handles PCN data.
 *
 * @property pcnRepository the repository responsible for managing PCN.
 */
class PcnRepositoryHolder(val pcnRepository: PcnRepository)
