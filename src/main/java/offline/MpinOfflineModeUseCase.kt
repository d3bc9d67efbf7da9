package offline

/**
 * Offline-mode sign-in step that DorveVanViewModel receives; the view model checks the value
 * stored on the device itself, so this use case has no members of its own.
 */
class MpinOfflineModeUseCase
