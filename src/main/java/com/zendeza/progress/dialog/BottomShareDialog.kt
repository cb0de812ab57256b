package com.zendeza.progress.dialog

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.BottomShareDialogBinding
import com.zendeza.progress.utilities.showShort

/**
 * 分享完成卡片：预览图 + 微信、朋友圈、QQ、小红书、保存到相册
 */
class BottomShareDialog : BaseBottomDialogFragment<BottomShareDialogBinding>() {

    private var bitmap: Bitmap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bitmap?.let { binding.ivSharePreview.setImageBitmap(it) }
        binding.llWechat.setOnClickListener {
            share(Intent().setPackage(WECHAT))
        }
        binding.llPengyouquan.setOnClickListener {
            share(Intent().setComponent(ComponentName(WECHAT, "$WECHAT.ui.tools.ShareToTimeLineUI")))
        }
        binding.llQQ.setOnClickListener {
            share(Intent().setPackage("com.tencent.mobileqq"))
        }
        binding.llXiaohongshu.setOnClickListener {
            share(Intent().setPackage("com.xingin.xhs"))
        }
        binding.llSave.setOnClickListener {
            if (saveImage() != null) {
                showShort(R.string.share_image_saved)
            }
            dismissAllowingStateLoss()
        }
    }

    fun setBitmap(bitmap: Bitmap): BottomShareDialog {
        this.bitmap = bitmap
        return this
    }

    /**
     * The card is saved to the gallery first; its content Uri is what the other app receives.
     */
    private fun share(target: Intent) {
        val intent = target.setAction(Intent.ACTION_SEND).setType("image/png")
        if (intent.resolveActivity(requireContext().packageManager) == null) {
            showShort(R.string.share_app_not_installed)
            return
        }
        val uri = saveImage() ?: return
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
        dismissAllowingStateLoss()
    }

    /**
     * Writes the card as a PNG to Pictures/ProgressApp; null (with a toast) when it fails.
     */
    private fun saveImage(): Uri? {
        val image = bitmap ?: return null
        val resolver = requireContext().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "progress_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ProgressApp")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            showShort("无法创建文件")
            return null
        }
        return try {
            resolver.openOutputStream(uri)?.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            uri
        } catch (e: Exception) {
            showShort("保存失败: ${e.message}")
            null
        }
    }

    companion object {
        private const val WECHAT = "com.tencent.mm"
    }
}
