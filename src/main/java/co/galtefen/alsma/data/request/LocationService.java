/*
 * Maps location lookups to Retrofit calls: validating an address sent in a JSON body, turning an
 * address into coordinates, and turning coordinates into an address. All return a Single, so each
 * call yields one response or one error.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.data.response.CoordinatesByAddressResponse;

import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

/**
 * Retrofit interface for executing endpoints connected with the location
 */
public interface LocationService {

    /**
     * Only the JsonElement is sent, so any session id has to be inside it.
     */
    @POST("/api/location/check_address/")
    Single<CheckAndGetAddressResponse> checkAddress(@Body JsonElement jsonElement);

    @GET("/api/location/coordinates_by_address/")
    Single<CoordinatesByAddressResponse> getCoordinatesByAddress(@Query("session_id") String sessionId,
                                                                 @Query("address") String address,
                                                                 @Query("language_id") Long languageId);

    /**
     * lat and lon are primitives and are always sent; a null languageId is left out of the query
     * string.
     */
    @GET("/api/location/address_by_coordinates/")
    Single<AddressByCoordinatesResponse> getAddressByCoordinates(@Query("session_id") String sessionId,
                                                                 @Query("lat") double lat,
                                                                 @Query("lon") double lon,
                                                                 @Query("language_id") Long languageId);
}
