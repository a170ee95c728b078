[
  {"icon": "https://media-host.example/images/ad_icon.png", "text": "https://media-host.example/images/ad_text.png", "btn": "https://media-host.example/images/ad_btn.png", "link": "https://media-host.example/app/get", "state": "no"},
  {"icon": "https://media-host.example/images/ad_icon.png", "text": "https://media-host.example/images/ad_text.png", "btn": "https://media-host.example/images/ad_btn.png", "link": "https://media-host.example/app/get", "state": "yes"}
]
