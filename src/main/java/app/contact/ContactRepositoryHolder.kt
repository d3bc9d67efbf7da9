/*
 * Holds a single ContactRepository as a read-only property and adds no other behavior.
 */
package app.contact

import repository.ContactRepository

class ContactRepositoryHolder(val contactRepository: ContactRepository)
