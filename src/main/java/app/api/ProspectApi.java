/*
 * Declares the backend endpoints as Retrofit calls. Each is a POST whose body is serialised by the
 * converter the client is built with, and whose path is relative to the base URL. Most calls send
 * an access_token header followed by a telefone header. sms, city, nova-cidade, email and termo
 * send only a body. login sends telefone plus the "@" marker, which makes ApiClient's interceptor
 * add Basic credentials. Each method returns an unexecuted Call: the caller chooses execute or
 * enqueue, and a Call can run only once. Retrofit leaves out a header whose value is null and
 * rejects a null body.
 */
package app.api;

import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumberResponse;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;
import br.com.evdelin.prospect.rest.response.identification.NewCityResponse;

import app.request.RegionFilter;
import cityrequest.CitySuggestionRequest;
import cityrequest.IdentificationRequest;
import email.EmailPayload;
import app.email.soap.ProspectEmailResponse;
import faqrequest.FaqRequest;
import faqresponse.FaqResponse;
import formrequest.FormRequest;
import formresponse.FormResponse;
import getcourserequest.CourseRequest;
import soap.response.TrainingResponse;
import soap.request.SoapRequest;
import helpresponse.HelpResponse;
import loginrequest.LoginRequest;
import loginrequest.SmsRequest;
import app.net.soap.AuthToken;
import app.net.soap.SmsAuthResponse;
import checklist.ChecklistRequest;
import menuresponse.MenuResponse;
import phonerequest.PhoneUpdateRequest;
import app.soap.UpdatePhoneResponse;
import app.soap.request.Lead;
import profileresponse.ProfileResponse;
import request.MessageRequest;
import response.MessageResponse;
import setcourserequest.SetCourseRequest;
import setcourseresponse.SetCourseResponse;
import app.status.LeadInfo;
import app.soap.response.ProspectDossier;
import app.soap.request2.ProspectInfo;
import app.response.SupportResponse;
import termsrequest.TermsRequest;
import termsresponse.TermsResponse;
import soap.SaveTokenRequest;
import tokenresponse.TokenResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ProspectApi {

    /**
     * Sends no token or telefone header, though the interceptor still adds client_id.
     */
    @POST("sms")
    Call<SmsAuthResponse> sendSms(@Body SmsRequest smsRequest);

    /**
     * The interceptor turns the "@" marker into the AuthorizationServer header and then strips the
     * marker. The parameter named session is sent as telefone.
     */
    @Headers({"@: AuthorizationServer"})
    @POST("login")
    Call<AuthToken> login(@Header("telefone") String session,
                                   @Body LoginRequest loginRequest);


    /**
     * Uses the same header pair as the other authenticated calls: access_token first, then
     * telefone.
     */
    @POST("wapp")
    Call<ChatNumberResponse> whatsappNumber(@Header("access_token") String token,
                                                   @Header("telefone") String session,
                                                   @Body RegionFilter regionFilter);


    /**
     * Sends no session headers; only the body and client_id reach the server.
     */
    @POST("city")
    Call<CityResponse> city(@Body IdentificationRequest identificationRequest);


    /**
     * Like city, it sends only the body, with no token or telefone.
     */
    @POST("nova-cidade")
    Call<NewCityResponse> newCity(@Body CitySuggestionRequest citySuggestionRequest);


    /**
     * Sends no session headers.
     */
    @POST("email")
    Call<ProspectEmailResponse> sendEmail(@Body EmailPayload emailPayload);


    /**
     * The Lead body is serialised as is, and a ProfileResponse comes back.
     */
    @POST("perfil")
    Call<ProfileResponse> profile(@Header("access_token") String token,
                                     @Header("telefone") String session,
                                     @Body Lead lead);


    /**
     * Its counterpart is get-curso below, which reads back with a CourseRequest.
     */
    @POST("set-curso")
    Call<SetCourseResponse> setCourse(@Header("access_token") String token,
                                           @Header("telefone") String session,
                                           @Body SetCourseRequest setCourseRequest);


    /**
     * Despite the menu path, the body is a ChecklistRequest.
     */
    @POST("menu")
    Call<MenuResponse> menu(@Header("access_token") String token,
                                           @Header("telefone") String session,
                                           @Body ChecklistRequest checklistRequest);

    @POST("formulario")
    Call<FormResponse> form(@Header("access_token") String token,
                                   @Header("telefone") String session,
                                   @Body FormRequest formRequest);

    @POST("faq")
    Call<FaqResponse> faq(@Header("access_token") String token,
                                     @Header("telefone") String session,
                                     @Body FaqRequest faqRequest);

    /**
     * The body type is SoapRequest.
     */
    @POST("ajuda")
    Call<HelpResponse> help(@Header("access_token") String token,
                                       @Header("telefone") String session,
                                       @Body SoapRequest soapRequest);

    /**
     * UpdatePhoneResponse carries only the inherited code, message and solution fields.
     */
    @POST("telefone")
    Call<UpdatePhoneResponse> phone(@Header("access_token") String token,
                                   @Header("telefone") String session,
                                   @Body PhoneUpdateRequest phoneUpdateRequest);

    /**
     * The answer is parsed into a ProspectDossier.
     */
    @POST("status")
    Call<ProspectDossier> status(@Header("access_token") String token,
                                        @Header("telefone") String session,
                                        @Body LeadInfo leadInfo);


    @POST("evdelin-enviou")
    Call<MessageResponse> evdelinSent(@Header("access_token") String token,
                                        @Header("telefone") String session,
                                        @Body MessageRequest messageRequest);


    @POST("apoio")
    Call<SupportResponse> support(@Header("access_token") String token,
                              @Header("telefone") String session,
                              @Body ProspectInfo prospectInfo);


    /**
     * Sends no session headers, only the terms body.
     */
    @POST("termo")
    Call<TermsResponse> terms(@Body TermsRequest termsRequest);


    /**
     * The access token still goes in the access_token header; the body is a SaveTokenRequest.
     */
    @POST("token")
    Call<TokenResponse> token(@Header("access_token") String token,
                             @Header("telefone") String session,
                             @Body SaveTokenRequest saveTokenRequest);


    @POST("get-curso")
    Call<TrainingResponse> getCourse(@Header("access_token") String token,
                                    @Header("telefone") String session,
                                    @Body CourseRequest courseRequest);
}
