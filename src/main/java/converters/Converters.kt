package converters

/**
 * The type converters of the cash-out channel and favourite biller tables; their DAOs convert
 * the JSON columns themselves, so it declares no conversion of its own.
 */
class Converters
