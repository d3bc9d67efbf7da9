/*
 * Implements the upload repository by forwarding each file to the remote data source and returning
 * its Result unchanged.
 */
package upload

import com.soldedor.egov.data.model.Result

import java.io.File

import remote.FileUploadRemoteDataSource

class FileUploadRepositoryImpl(
    private val remoteDataSource: FileUploadRemoteDataSource
) : FileUploadRepository {

    override suspend fun uploadFile(file: File): Result<String> {
        return remoteDataSource.uploadFile(file)
    }
}
