/*
 * Lists notices. The activity attaches an adapter that reads the activity's own messages list,
 * then asks MineViewModel to load notices. Each non-null noticeList emission replaces that list's
 * contents and triggers a full redraw.
 */
package com.gartetro.ykqwxjbcf.mine.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.bean.InformationBean
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ActivityMessageNotificationsBinding
import com.gartetro.ykqwxjbcf.mine.MineViewModel

class MessagesActivity : BaseMvvmActivity<ActivityMessageNotificationsBinding, MineViewModel>() {
    /**
     * Shared by reference with MessageAdapter, so any change here needs an adapter notification or
     * the screen stays stale.
     */
    private val messages = mutableListOf<InformationBean>()
    /**
     * Null until setupRecyclerView runs. The observer uses a safe call, so an early emission only
     * updates messages.
     */
    private var adapter: MessageAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupListeners()
        viewModel.loadNoticeList()
    }

    private fun setupRecyclerView() {
        adapter = MessageAdapter(messages)
        mBinding.rcListOfBankCards.layoutManager = LinearLayoutManager(this)
        mBinding.rcListOfBankCards.adapter = adapter
    }
    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    private fun setupListeners() {

    }

    override fun observeViewModel() {
        viewModel.noticeList.observe(this){
            it?.let { list ->
                messages.clear()
                messages.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Keeps the list it is given without copying, so it shows whatever the activity last put into
     * messages.
     */
    class MessageAdapter(private val messages: List<InformationBean>) : 
        RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_information, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position comes from RecyclerView and stays within getItemCount, which reads the same
            // list.
            val message = messages[position]
            holder.titleView.text = message.project
            holder.contentView.text = message.msg
            holder.timeView.text = message.createDay
        }

        override fun getItemCount() = messages.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.title)
            val contentView: TextView = itemView.findViewById(R.id.content)
            /**
             * These views are looked up once per holder and reused each time onBindViewHolder
             * rebinds it.
             */
            val timeView: TextView = itemView.findViewById(R.id.tvTime)
        }
    }
}
