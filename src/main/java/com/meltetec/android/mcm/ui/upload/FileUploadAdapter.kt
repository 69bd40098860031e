/*
 * Binds a fixed list of picked files to a RecyclerView. It inflates one item layout per row and
 * shows each file's content uri in its ImageView. The list is read on every call, so size and
 * order come straight from files.
 */
package com.meltetec.android.mcm.ui.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R

/** The grid of picked images, one square thumbnail per file. */
class FileUploadAdapter(private val files: List<FileToUpload>) :
    RecyclerView.Adapter<FileUploadAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imageFUI)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_file_upload_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row loads the file straight from its uri, with no other image loader in between.
        holder.image.setImageURI(files[position].uri)
    }

    override fun getItemCount() = files.size
}
