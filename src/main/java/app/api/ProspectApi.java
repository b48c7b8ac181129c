package app.api;

import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumberResponse;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;
import br.com.evdelin.prospect.rest.response.identification.NewCityResponse;

import app.request.RegionFilter;
import cityrequest.CitySuggestionRequest;
import cityrequest.IdentificationRequest;
import email.EmailPayload;
import app.email.soap.ProspectEmailResponse;
import faqrequest.DeviceRequest;
import faqresponse.DeviceResponse;
import formrequest.FormRequest;
import formresponse.FormResponse;
import getcourserequest.CourseRequest;
import soap.response.TrainingResponse;
import soap.request.SoapRequest;
import helpresponse.SyncResponse;
import loginrequest.LoginRequest;
import loginrequest.SmsRequest;
import app.net.soap.AuthToken;
import app.net.soap.SmsAuthResponse;
import menurequest.ChecklistRequest;
import menuresponse.FullSyncResponse;
import phonerequest.PhoneUpdateRequest;
import app.soap.UpdatePhoneResponse;
import app.soap.request.Lead;
import profileresponse.ProfileData;
import sentrequest.MarketingRequest;
import sentresponse.ApiResponse;
import setcourserequest.SetCourseRequest;
import setcourseresponse.SetCourseResponse;
import app.status.LeadInfo;
import app.soap.response.ProspectDossier;
import app.soap.request2.ProspectInfo;
import app.response.SupportResponse;
import termsrequest.AccountRequest;
import termsresponse.AccountResponse;
import soap.SaveTokenRequest;
import tokenresponse.TokenResponse;

import retrofit2.Call;

import u9.i_2;
import u9.k_2;
import u9.o_2;

/**
 * Paths are relative to the base URL chosen in ApiClient, so they must not start with "/".
 */
public interface ProspectApi {

    /**
     * Sends only the body: no access_token or telefone header.
     */
    @o_2("sms")
    Call<SmsAuthResponse> sendSms(@u9.a_2 SmsRequest smsRequest);

    /**
     * This is the marker ApiClient.authorizeRequest looks for. Login is the only method that
     * carries it, so only login requests get the Basic credentials.
     */
    @k_2({"@: AuthorizationServer"})
    @o_2("login")
    Call<AuthToken> login(@i_2("telefone") String session,
                                   @u9.a_2 LoginRequest loginRequest);


    /**
     * From here on, most calls need both the access token and the telefone value obtained at
     * login.
     */
    @o_2("wapp")
    Call<ChatNumberResponse> whatsappNumber(@i_2("access_token") String token,
                                                   @i_2("telefone") String session,
                                                   @u9.a_2 RegionFilter regionFilter);


    /**
     * City lookup, city suggestion and email take no token or telefone header, so they can be
     * called before login.
     */
    @o_2("city")
    Call<CityResponse> city(@u9.a_2 IdentificationRequest identificationRequest);


    @o_2("nova-cidade")
    Call<NewCityResponse> newCity(@u9.a_2 CitySuggestionRequest citySuggestionRequest);


    @o_2("email")
    Call<ProspectEmailResponse> sendEmail(@u9.a_2 EmailPayload emailPayload);


    @o_2("perfil")
    Call<ProfileData> profile(@i_2("access_token") String token,
                                     @i_2("telefone") String session,
                                     @u9.a_2 Lead lead);


    @o_2("set-curso")
    Call<SetCourseResponse> setCourse(@i_2("access_token") String token,
                                           @i_2("telefone") String session,
                                           @u9.a_2 SetCourseRequest setCourseRequest);


    @o_2("menu")
    Call<FullSyncResponse> menu(@i_2("access_token") String token,
                                           @i_2("telefone") String session,
                                           @u9.a_2 ChecklistRequest checklistRequest);

    @o_2("formulario")
    Call<FormResponse> form(@i_2("access_token") String token,
                                   @i_2("telefone") String session,
                                   @u9.a_2 FormRequest formRequest);

    @o_2("faq")
    Call<DeviceResponse> faq(@i_2("access_token") String token,
                                     @i_2("telefone") String session,
                                     @u9.a_2 DeviceRequest deviceRequest);

    @o_2("ajuda")
    Call<SyncResponse> help(@i_2("access_token") String token,
                                       @i_2("telefone") String session,
                                       @u9.a_2 SoapRequest soapRequest);

    /**
     * The session parameter sends the current "telefone" value in the header. The body carries the
     * phone update.
     */
    @o_2("telefone")
    Call<UpdatePhoneResponse> phone(@i_2("access_token") String token,
                                   @i_2("telefone") String session,
                                   @u9.a_2 PhoneUpdateRequest phoneUpdateRequest);

    @o_2("status")
    Call<ProspectDossier> status(@i_2("access_token") String token,
                                        @i_2("telefone") String session,
                                        @u9.a_2 LeadInfo leadInfo);


    @o_2("evdelin-enviou")
    Call<ApiResponse> evdelinSent(@i_2("access_token") String token,
                                        @i_2("telefone") String session,
                                        @u9.a_2 MarketingRequest marketingRequest);


    @o_2("apoio")
    Call<SupportResponse> support(@i_2("access_token") String token,
                              @i_2("telefone") String session,
                              @u9.a_2 ProspectInfo prospectInfo);


    /**
     * Like sms, terms sends only the body.
     */
    @o_2("termo")
    Call<AccountResponse> terms(@u9.a_2 AccountRequest accountRequest);


    /**
     * The parameter named token is the access_token header; the token being saved travels in the
     * body.
     */
    @o_2("token")
    Call<TokenResponse> token(@i_2("access_token") String token,
                             @i_2("telefone") String session,
                             @u9.a_2 SaveTokenRequest saveTokenRequest);


    @o_2("get-curso")
    Call<TrainingResponse> getCourse(@i_2("access_token") String token,
                                    @i_2("telefone") String session,
                                    @u9.a_2 CourseRequest courseRequest);
}
