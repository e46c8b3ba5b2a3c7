/*
 * Fills the vehicle fields of the binding: model, colour, sticker and matricula. Each setter
 * ignores null, so the previous text stays in place.
 */
package com.peltatia.features.profile.publicprofile.delegates

import com.peltatia.core.databinding.PublicProfileVehicleDataBinding
import com.peltatia.core.network.data.EnvironmentQualificationMapper

class PublicProfileVehicleData(
     private val binding : PublicProfileVehicleDataBinding
) : IPublicProfileVehicleData {

    override fun setModel(model: String?) {
        model?.let {
            binding.tvModelNameValue.text = model
        }
    }

    override fun setColor(color: String?) {
        color?.let {
            binding.tvColorValue.text = color
        }
    }

    override fun setSticker(sticker: String?) {
        sticker?.let {
            // The raw sticker value is passed, with the context, to
            // EnvironmentQualificationMapper. The view shows the mapper's result, not the raw
            // value.
            val stickerMessage = EnvironmentQualificationMapper.mapBETextToPresentation(binding.root.context, sticker)
            binding.tvStickerValue.text = stickerMessage
        }
    }

    override fun setMatricula(matricula: String?) {
        matricula?.let {
            binding.tvMatriculaNameValue.text = matricula
        }
    }
}
