/*
 * Builds the ViewModel for ViewModelProvider with the stored repository, returning an
 * OrderViewModel cast to whatever class is requested.
 */
package com.restaurant.banophool.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.restaurant.banophool.data.repositories.Repository

class OrderViewModelFactory(var repository: Repository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return OrderViewModel(repository) as T
    }
}
