/*
 * Lists support departments from SupportApiService and, when one is tapped, shows a bottom sheet
 * for starting a conversation with it. The form is pre-filled with the name and mobile from
 * UserSessionManager. It requires a name, a phone number and a message, and leaves the email
 * optional. On success the new conversation is registered for notifications and
 * SupportChatActivity opens with the same extras that SupportMainActivity passes, then this screen
 * finishes.
 */
package com.valrino.app.support

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valrino.app.R
import com.valrino.app.support.adapters.ManagersAdapter
import com.valrino.app.support.models.Department
import com.valrino.app.utils.UserSessionManager

class SupportSelectManagerActivity : AppCompatActivity() {
    
    private lateinit var apiService: SupportApiService
    
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: View
    
    /**
     * Shared with ManagersAdapter and refilled in place by loadDepartments, so the adapter is
     * built before any data arrives and shows nothing until the callback runs.
     */
    private val departments = ArrayList<Department>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_activity_select_manager)
        
        apiService = SupportApiService(this)
        
        recyclerView = findViewById(R.id.support_recyclerManagers)
        progressBar = findViewById(R.id.support_select_progressBar)
        val btnBack: ImageView = findViewById(R.id.support_select_btnBack)
        
        btnBack.setOnClickListener { finish() }
        
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ManagersAdapter(departments) { department ->
            showStartChatDialog(department)
        }
        
        loadDepartments()
    }
    
    private fun loadDepartments() {
        progressBar.visibility = View.VISIBLE
        
        // Runs only once, from onCreate, so the departments are not reloaded on resume.
        apiService.getDepartments(
            onSuccess = { depts ->
                progressBar.visibility = View.GONE
                departments.clear()
                departments.addAll(depts)
                recyclerView.adapter?.notifyDataSetChanged()
            },
            onError = { error ->
                progressBar.visibility = View.GONE
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }
        )
    }
    
    private fun showStartChatDialog(department: Department) {
        val dialog = BottomSheetDialog(this, com.google.android.material.R.style.Theme_MaterialComponents_BottomSheetDialog)
        // Inflated without a parent because dialog.setContentView attaches the view right after.
        val view = LayoutInflater.from(this).inflate(R.layout.support_dialog_start_chat, null)
        dialog.setContentView(view)
        
        val tvTitle: TextView = view.findViewById(R.id.support_tvChatWith)
        val etName: EditText = view.findViewById(R.id.support_etUserName)
        val etPhone: EditText = view.findViewById(R.id.support_etUserPhone)
        val etEmail: EditText = view.findViewById(R.id.support_etUserEmail)
        val etMessage: EditText = view.findViewById(R.id.support_etInitialMessage)
        val btnStart: Button = view.findViewById(R.id.support_btnStartChat)
        
        tvTitle.text = "Chat with ${department.name}"
        
        // Pre-fill user data
        val userName = UserSessionManager.getUserName(this)
        val userMobile = UserSessionManager.getUserMobile(this)
        
        // A field is filled only when the session value is neither null nor empty; otherwise it
        // stays blank for the user to type in.
        if (!userName.isNullOrEmpty()) etName.setText(userName)
        if (!userMobile.isNullOrEmpty()) etPhone.setText(userMobile)
        
        btnStart.setOnClickListener {
            val name = etName.text.toString().trim()
            val phone = etPhone.text.toString().trim()
            val email = etEmail.text.toString().trim()
            val message = etMessage.text.toString().trim()
            
            // The checks run in order and stop at the first failure, so only one field shows an
            // error at a time. The email is never checked, so an empty string can be sent.
            if (name.isEmpty()) {
                etName.error = "Name is required"
                return@setOnClickListener
            }
            if (phone.isEmpty()) {
                etPhone.error = "Phone number is required"
                return@setOnClickListener
            }
            if (message.isEmpty()) {
                etMessage.error = "Please describe your issue"
                return@setOnClickListener
            }
            
            // Disabling the button stops repeated taps from starting a second createConversation
            // while the first is pending. onError turns it back on.
            btnStart.isEnabled = false
            btnStart.text = "Starting..."
            
            // department.name and image_url are stored with the conversation, which is what lets
            // SupportMainActivity later pass them as the chat title and image.
            apiService.createConversation(
                departmentId = department.id,
                departmentName = department.name,
                departmentImage = department.image_url,
                userName = name,
                userPhone = phone,
                userEmail = email,
                initialMessage = message,
                onSuccess = { conversationId ->
                    dialog.dismiss()
                    
                    // Register for notifications
                    apiService.registerNotificationSubscription(conversationId)
                    
                    // Open chat
                    val intent = Intent(this, SupportChatActivity::class.java).apply {
                        // These extra keys match the ones SupportMainActivity sends, so
                        // SupportChatActivity reads both entry points the same way.
                        putExtra("conversation_id", conversationId)
                        putExtra("manager_name", department.name)
                        putExtra("manager_image", department.image_url)
                    }
                    startActivity(intent)
                    finish()
                },
                onError = { error ->
                    btnStart.isEnabled = true
                    btnStart.text = "Start Conversation"
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                }
            )
        }
        
        dialog.show()
    }
}
