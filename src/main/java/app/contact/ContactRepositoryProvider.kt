/*
 * Holds one ContactRepository as a read-only property and defines nothing else.
 */
package app.contact

import repository.ContactRepository

class ContactRepositoryProvider(val contactRepository: ContactRepository)
