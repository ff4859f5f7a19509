package hu.hd.awmn.service.api.api

import androidx.annotation.Keep

import app.App

import controller.InteractionController

import hu.hd.awmn.R

import interaction.Interaction

/**
 * Define available api errors.
 *
 * @param code  code
 * @param error message
 * @param errorDetails optional details text shown instead of the message
 * @constructor Define class constructor for api error.
 */
@Keep
enum class ApiError(
    val code: Int, val error: Int,
    var errorDetails: String? = null
) {
    /**
     * Code -1 marks failures with no HTTP status. Many entries share it, so the code alone does
     * not identify an entry.
     */
    UNKNOWN(-1, R.string.error_api_unknown),
    CANCELED(-1, R.string.error_api_canceled),
    NO_INTERNET_CONNECTION(-1, R.string.error_api_no_internet_connection),
    TIMEOUT_ERROR(-1, R.string.error_api_timeout_error),
    SSL_SERVER_ERROR(-1, R.string.error_api_ssl_error),
    /**
     * For these entries the code is the matching HTTP status.
     */
    INTERNAL_SERVER_ERROR(500, R.string.error_api_internal_server_error),
    OUT_OF_MEMMORY(-1, R.string.error_api_out_of_memmory),
    STREAM_DOWNLOAD_ERROR(-1, R.string.stream_download_error),
    STREAM_SAVING_ERROR(-1, R.string.stream_saving_error),
    STREAM_NO_ENOUGH_STORAGE_ERROR(-1, R.string.stream_no_enough_storage),

    UNAUTHORIZED(401, R.string.error_api_unauthorized),
    METHOD_NOT_ALLOWED(405, R.string.error_api_method_not_allowed);


    /**
     * Get current error as exception.
     *
     * @return exception
     */
    val asException: RuntimeException
        get() = RuntimeException(App.appContext.getString(error))

    /**
     * Show error in given interaction controller.
     *
     * @param interaction controller for displaying error.
     */
    fun show(interaction: InteractionController<*>) {
        show(interaction.interaction)
    }

    /**
     * Show error in given interaction controller.
     *
     * @param interaction controller for displaying error.
     */
    fun show(interaction: Interaction<*>) {
        // Copied to a local because the property is a var, which a smart cast cannot rely on. The
        // value lives on a shared enum constant, so once set it is shown for every later use of
        // that entry.
        val errorDetails = errorDetails
        if (errorDetails == null) {
            interaction.showError(error)
        } else {
            interaction.showErrorMessage(errorDetails)
        }
    }
}
