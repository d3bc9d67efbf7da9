/*
 * Maps three interfaces to lambdas that build their implementations only when invoked, so creating
 * the map builds no repository. The e-signature and file-upload lambdas resolve their
 * implementation classes through AppComponent.get.
 */
package com.soldedor.egov.di

import app.esignature.ESignatureRepository
import app.esignature.ESignatureRepositoryImpl
import com.soldedor.egov.AppComponent
import com.soldedor.egov.AppModule
import com.soldedor.egov.data.repository.kyc.DefaultKycRepository
import com.soldedor.egov.data.repository.kyc.source.KycLocalDataSource
import com.soldedor.egov.data.repository.kyc.source.KycRemoteDataSource
import jb.KycRepository
import upload.FileUploadRepository
import upload.FileUploadRepositoryImpl

/** The kyc part's bindings: the interfaces whose one implementation is plain. */
class KycModule : AppModule {
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        ESignatureRepository::class.java to { AppComponent.get(ESignatureRepositoryImpl::class.java) },
        FileUploadRepository::class.java to { AppComponent.get(FileUploadRepositoryImpl::class.java) },
        KycRepository::class.java to {
            // KycRepository is constructed directly each time its lambda runs, with the remote
            // source as the first argument and the local source as the second.
            DefaultKycRepository(AppComponent.get(KycRemoteDataSource::class.java), AppComponent.get(KycLocalDataSource::class.java))
        },
    )
}
