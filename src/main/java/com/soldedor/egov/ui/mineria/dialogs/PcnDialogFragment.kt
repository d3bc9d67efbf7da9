/*
 * Shows a dialog whose Compose content is built from a MineriaIdEntity, and saves a snapshot of a
 * view from that content as a JPEG in the shared Pictures/EGOV folder. onCreate decodes the entity
 * from a JSON string in the arguments, so it must run before onCreateView composes the content.
 * onDestroyView clears both the argument and the field. The snapshot path draws the view onto a
 * white bitmap. It then writes the image through MediaStore on Android 11 and above, or as a plain
 * file below that, and reports the result with showDialog.
 */
package com.soldedor.egov.ui.mineria.dialogs

import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.soldedor.egov.data.database.local.entity.MineriaIdEntity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import com.soldedor.egov.util.helper.PermissionHelper
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import json.JsonHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class PcnDialogFragment : Hilt_PcnDialogFragment() {
    /**
     * Decoded entity handed to the content. It is null when the argument is missing and is set
     * back to null in onDestroyView.
     */
    private var mineriaIdEntity: MineriaIdEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        // STYLE_NO_TITLE with theme 0 removes the title bar and keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)

        // The entity arrives as a JSON string under "mineria_id_entity". If that key is absent,
        // mineriaIdEntity stays null and the content receives null.
        arguments?.let { args ->
            args.getString("mineria_id_entity")?.let { mineria ->
                mineriaIdEntity = JsonHelper.toBean<MineriaIdEntity>(mineria)
            }
        }
    }

    /**
     * Returns a ComposeView instead of inflating a layout. The lambdas route the content's close
     * and snapshot actions back to this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                PcnDialogContent(
                    mineriaIdEntity = mineriaIdEntity,
                    onShowHistory = {
                        throw NullPointerException()
                    },
                    onClose = {
                        this@PcnDialogFragment.dismiss()
                    },
                    onScreenShot = { downloadableView ->
                        PermissionHelper.makeStorageOnlyPermissionRequest {
                            // The content may pass a null view. In that case nothing is drawn or
                            // saved and no dialog appears.
                            val view = downloadableView ?: return@makeStorageOnlyPermissionRequest
                            // Width and height come from the view's last layout, so the view must
                            // already be laid out with a non-zero size for createBitmap to
                            // succeed.
                            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(bitmap)
                            // Filling with white first gives transparent parts of the view a white
                            // background, because JPEG stores no alpha channel.
                            canvas.drawColor(
                                ContextCompat.getColor(
                                    view.context,
                                    R.color.white
                                )
                            )
                            view.draw(canvas)

                            // The name holds day, month, year, hour and minute. Two snapshots
                            // taken in the same minute therefore get the same name, and on the
                            // file path the second overwrites the first.
                            val simpleDate = SimpleDateFormat("ddMMyyyy_HHmm").format(Date())
                            val fileName = "ephilid_$simpleDate.jpg"
                            // Context of the ComposeView, used for the content resolver and for
                            // the error string.
                            val context = this@apply.context
                            try {
                                // Android 11 (API 30, VERSION_CODES.R) and newer save through
                                // MediaStore. Older versions write straight into the public
                                // Pictures directory.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                    // Scoped storage: the image is written through MediaStore
                                    val dir = File(Environment.DIRECTORY_PICTURES + File.separator + "EGOV")
                                    if (!dir.exists()) {
                                        dir.mkdir()
                                    }
                                    // RELATIVE_PATH places the new image under Pictures/EGOV in
                                    // shared storage, and DISPLAY_NAME supplies the file name.
                                    val values = ContentValues().apply {
                                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                                        put(
                                            MediaStore.MediaColumns.RELATIVE_PATH,
                                            Environment.DIRECTORY_PICTURES + File.separator + "EGOV"
                                        )
                                    }
                                    // insert returns the Uri of the new image row, or null. On
                                    // null the callback returns without saving and without showing
                                    // any dialog.
                                    val uri = context.contentResolver.insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values
                                    ) ?: return@makeStorageOnlyPermissionRequest
                                    // use closes the stream even if compress throws. The
                                    // completion dialog appears only when openOutputStream yields
                                    // a stream, and it is shown before the stream is closed.
                                    context.contentResolver.openOutputStream(uri)?.use { os ->
                                        bitmap.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            100,
                                            os
                                        )
                                        showDownloadCompleteDialog()
                                    }
                                } else {
                                    // Builds an absolute path to an EGOV folder inside the public
                                    // Pictures directory.
                                    val dir = File(
                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + "EGOV"
                                    )
                                    if (!dir.exists()) {
                                        dir.mkdir()
                                    }
                                    val file = File(dir, fileName)
                                    file.outputStream().use { os ->
                                        bitmap.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            100,
                                            os
                                        )
                                        showDownloadCompleteDialog()
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception from directory creation, the resolver or the
                                // writes lands here. It shows the generic error message instead of
                                // the completion dialog.
                                showDialog(this@PcnDialogFragment, message = context.getString(R.string.generic_error_message))
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the JSON argument and the decoded entity together when the view is torn down.
        arguments?.remove("mineria_id_entity")
        mineriaIdEntity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the transparent window background when the dialog is shown, so only the Compose
        // content's own background is visible.
        dialog?.setOnShowListener { dialogInterface ->
            (dialogInterface as? Dialog)?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // do nothing
    }

    /**
     * Used by both save branches. getString reads from resources, which requires the fragment to
     * be attached at that moment.
     */
    private fun showDownloadCompleteDialog() {
        val dialogMessage = getString(R.string.mineria_dialog_download_complete)
        showDialog(this@PcnDialogFragment, message = dialogMessage)
    }
}
