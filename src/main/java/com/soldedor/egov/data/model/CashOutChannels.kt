/*
 * Gives a list of CashOutChannel values its own named type by extending ArrayList, with no added
 * members.
 */
package com.soldedor.egov.data.model

import java.util.ArrayList

class CashOutChannels : ArrayList<CashOutChannel>()
