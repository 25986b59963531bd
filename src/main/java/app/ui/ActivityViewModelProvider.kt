/*
 * Returns one of three values taken from the fragment's host activity, depending on kale: 0 gives
 * its ViewModelStore, 1 its default creation extras, and any other value its default factory.
 */
package app.ui

import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
import kotlin.jvm.internal.Lambda

class ActivityViewModelProvider(val ownty : YourFilesFragment,val kale: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val result : Any?
        if(kale==0){
             result = ownty.requireActivity().viewModelStore

        }else if(kale==1){
             result = ownty.requireActivity().defaultViewModelCreationExtras

        }else{
             result = ownty.requireActivity().defaultViewModelProviderFactory
        }
         return result


    }

}
