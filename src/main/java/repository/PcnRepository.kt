package repository

/** The PCN data's repository, as PcnRepositoryHolder holds it; no caller reads it yet. */
interface PcnRepository
