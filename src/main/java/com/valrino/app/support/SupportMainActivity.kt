/*
 * Shows support conversations fetched through SupportApiService, opens SupportChatActivity for a
 * tapped one and SupportSelectManagerActivity for a new one. The service is created and given its
 * defaults in onCreate. Each onResume loads the list once and then starts polling, onPause stops
 * the polling, and onDestroy removes the service's listeners. Both the one-off load and every poll
 * result go through updateConversationsList, which refills the conversations list that the adapter
 * shares and switches between the list and the empty state.
 */
package com.valrino.app.support

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valrino.app.R
import com.valrino.app.support.adapters.ConversationsAdapter
import com.valrino.app.support.models.Conversation
import android.content.Intent

class SupportMainActivity : AppCompatActivity() {
    
    private lateinit var apiService: SupportApiService
    private lateinit var adapter: ConversationsAdapter
    
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyState: View
    private lateinit var progressBar: View
    private lateinit var fabNewChat: FloatingActionButton
    
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    private val conversations = ArrayList<Conversation>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_activity_main)
        
        apiService = SupportApiService(this)
        apiService.initializeDefaults()
        
        recyclerView = findViewById(R.id.support_recyclerConversations)
        emptyState = findViewById(R.id.support_emptyState)
        progressBar = findViewById(R.id.support_progressBar)
        fabNewChat = findViewById(R.id.support_fabNewChat)
        val btnBack: View = findViewById(R.id.support_btnBack)
        
        btnBack.setOnClickListener { finish() }
        
        adapter = ConversationsAdapter(conversations) { conversation ->
            val intent = Intent(this, SupportChatActivity::class.java).apply {
                putExtra("conversation_id", conversation.id)
                // The title falls back to the subject when the department name is empty; for
                // example, an empty department_name with subject "Refund" passes "Refund".
                putExtra("manager_name", conversation.department_name.ifEmpty { conversation.subject })
                putExtra("manager_image", conversation.department_image)
            }
            startActivity(intent)
        }
        
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        
        fabNewChat.setOnClickListener {
            startActivity(Intent(this, SupportSelectManagerActivity::class.java))
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so coming back from a chat
        // or from starting a new one refreshes the list.
        loadConversations()
        startPolling()
    }
    
    override fun onPause() {
        super.onPause()
        // Polling is stopped while the screen is hidden, and onResume starts it again.
        apiService.stopConversationsPolling()
    }
    
    private fun loadConversations() {
        progressBar.visibility = View.VISIBLE
        
        apiService.getConversations(
            onSuccess = { convList ->
                progressBar.visibility = View.GONE
                updateConversationsList(convList)
            },
            onError = { error ->
                progressBar.visibility = View.GONE
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }
        )
    }
    
    private fun startPolling() {
        // Poll failures are ignored so that repeated errors raise no toast each time. A poll
        // result also hides the progress bar in case it arrives before the first load finishes.
        apiService.startConversationsPolling(
            onSuccess = { convList ->
                progressBar.visibility = View.GONE
                updateConversationsList(convList)
            },
            onError = { /* Silent error */ }
        )
    }
    
    private fun updateConversationsList(convList: List<Conversation>) {
        conversations.clear()
        conversations.addAll(convList)
        // A full refresh is signalled because the whole list is replaced, not edited item by item.
        adapter.notifyDataSetChanged()
        
        if (conversations.isEmpty()) {
            emptyState.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyState.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        apiService.removeListeners()
    }
}
