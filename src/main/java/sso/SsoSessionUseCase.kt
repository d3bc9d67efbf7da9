/*
 * Keeps a private ExchangeCodeRepository and has an empty class body.
 */
package sso

import app.exchange.ExchangeCodeRepository

class SsoSessionUseCase(private val ssoRepository: ExchangeCodeRepository) {

}
